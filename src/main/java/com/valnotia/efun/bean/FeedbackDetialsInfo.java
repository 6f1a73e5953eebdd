/*
 * One feedback entry: its title, its text and the reply to it.
 */
package com.valnotia.efun.bean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class FeedbackDetialsInfo {
    private String title;
    private String content;
    private String replyContent;
}
