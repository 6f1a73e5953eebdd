package com.valnotia.efun.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * The logged-in member as the login calls return it. It is kept in dataMap and stored as JSON
 * under "member".
 */
@Getter
@Setter
public class Member {
    private User user;
    private String token;
    /**
     * Points given for this login; above 0 the screens show a tip with returnRate.
     */
    private int returnIntegral;
    private String returnRate;
    /**
     * A server path opened after login when not empty.
     */
    private String url;
}
