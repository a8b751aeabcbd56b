/*
 * Event id and title, read and trimmed by ShoppingMessageBean.
 */
package com.tortemex.news2.usercenter.bean;

import java.io.Serializable;

class ShoppingMessage implements Serializable{
    String event_id;
    String event_title;
}
