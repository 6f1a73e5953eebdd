/*
 * Holds the property lists of a goods item next to its SKU list.
 */
package com.valnotia.efun.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SellProperties {
    private List<Properties> properties;
    private List<GoodsSku> skuList;
}
