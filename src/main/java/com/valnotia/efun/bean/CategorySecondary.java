/*
 * A second-level category: its name and the categories nested under it.
 */
package com.valnotia.efun.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CategorySecondary {
    private String sortName;
    private List<CategoryChildren> children;
}
