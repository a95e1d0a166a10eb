/*
 * Keeps the cap by evicting from the head inside add, before the new element is appended at the
 * tail.
 */
package com.mob.adpush.utils;

import java.util.LinkedList;

/**
 * FIFO queue holding at most limit elements; adding to a full queue drops the oldest element, so the newest are kept.
 */
public class BoundedQueue<E> extends LinkedList<E> {

    private final int limit;

    public BoundedQueue(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean add(E e) {
        // With a limit of zero or less, this loop calls removeFirst on an empty list, which throws
        // NoSuchElementException.
        while (size() >= limit) {
            removeFirst();
        }
        return super.add(e);
    }
}
