package com.dravefen.slientwatch.googleioclock.event;

/**
 * 空事件
 */
public class EmptyEvent {
}
