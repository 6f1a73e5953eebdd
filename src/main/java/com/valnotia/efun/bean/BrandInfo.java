/*
 * A brand's name and logo, with accessors generated by Lombok.
 */
package com.valnotia.efun.bean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BrandInfo {
    private String brandName;
    private String brandLogo;
}
