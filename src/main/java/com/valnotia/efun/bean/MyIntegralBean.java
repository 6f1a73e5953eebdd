/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.valnotia.efun.bean;

public class MyIntegralBean {

}
