/*
 * Holds four string values with plain getters and setters and no logic of its own; being
 * Serializable, an instance can be stored in an Intent extra or Bundle and restored as a copy.
 */
package com.valnotia.efun.consignment.cash;

import java.io.Serializable;

public class LianRandomBean implements Serializable {

    private String random_key;
    private String random_value;
    private String license;
    private String rsa_public_content;

    public String getRandom_key() {
        return random_key;
    }

    public void setRandom_key(String random_key) {
        this.random_key = random_key;
    }

    public String getRandom_value() {
        return random_value;
    }

    public void setRandom_value(String random_value) {
        this.random_value = random_value;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getRsa_public_content() {
        return rsa_public_content;
    }

    public void setRsa_public_content(String rsa_public_content) {
        this.rsa_public_content = rsa_public_content;
    }
}
