package com.valnotia.efun.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A chosen category, with its sort id as text.
 */
@Getter
@Setter
public class SortMessage {
    private String id;
    private String name;
}
