package com.tortemex.news2.sport_live_new.entity;

/**
 * An entry of a live list. Its number marks its place in the stream: the list asks the server for
 * what came after its first entry's number and before its last one's.
 */
public interface UpdatableEntity {

    String getNumber();
}
