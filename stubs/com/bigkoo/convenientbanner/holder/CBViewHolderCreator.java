package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for ConvenientBanner's holder factory: one new holder per banner page.
 */
public interface CBViewHolderCreator<H> {

    H createHolder();
}
