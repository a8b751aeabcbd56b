package com.tortemex.news2.util;

import java.io.Serializable;

/**
 * <li>描述：自定义循环队列</li>
 *
 * @param <T> 泛型T
 */
public class IfengRoundQueue<T> implements Serializable {

    private static final long serialVersionUID = -873109114121357176L;

    /**
     * 队列头标
     */
    private int head = 0;

    /**
     * 队列尾标
     */
    private int tail = 0;

    /**
     * 实际的数据量
     */
    private int realSize = 0;

    /**
     * 不包含数据
     */
    public static final int DOES_NOT_CONTAIN = -1;

    /**
     * 循环队列数组
     */
    private T[] mRoundQueueArr;

    /**
     * 构造
     */
    public IfengRoundQueue() {
        // The default capacity is 3.
        this(3);
    }

    /**
     * 构造
     * 
     * @param size 队列容量
     */
    @SuppressWarnings("unchecked")
    public IfengRoundQueue(final int size) {
        int sizeTmp = size;
        // A capacity of zero or less also falls back to 3.
        if (size <= 0) {
            sizeTmp = 3;
        }

        mRoundQueueArr = (T[]) new Object[sizeTmp];
    }

    /**
     * 实际的数据量
     * 
     * @return int
     */
    public int realSize() {
        return realSize;
    }

    /**
     * 是否为空
     * 
     * @return boolean
     */
    public boolean isEmpty() {
        return realSize() == 0;
    }

    /**
     * 是否已满
     * 
     * @return boolean
     */
    public boolean isFull() {
        return realSize() == mRoundQueueArr.length;
    }

    /**
     * 尾部添加
     * 
     * @param t T
     */
    public void addLast(final T t) {
        int i = indexOf(t);
        // Items equal to one already held are ignored. A null item passes this check, because
        // indexOf returns DOES_NOT_CONTAIN for null.
        if (DOES_NOT_CONTAIN == indexOf(t)) {
            // When full, the oldest entry at head is overwritten and head moves on, so the size
            // stays at capacity.
            if (isFull()) {
                mRoundQueueArr[head] = t;
                head = (head + 1) % mRoundQueueArr.length;
            } else {
                tail = (head + realSize) % mRoundQueueArr.length;
                mRoundQueueArr[tail] = t;
                realSize++;
            }
        }
    }

    /**
     * 删除队列头
     * 
     * @return T
     */
    public T removeFirst() {
        T t = null;
        if (!isEmpty()) {
            t = mRoundQueueArr[head];
            // 删除头
            mRoundQueueArr[head] = null;
            head = (head + 1) % mRoundQueueArr.length;
            realSize--;
        }
        return t;
    }

    /**
     * 清空队列
     */
    public void clear() {
        while (!isEmpty()) {
            removeFirst();
        }
    }

    /**
     * 获取最新加入的第n项
     * 
     * @param n int
     * @return T
     */
    public T getSpecialNewestItem(int n) {
        // n = 0 gives the newest item. With size 3 and head 0, n = 0 reads slot 2 and n = 1 reads
        // slot 1. Any n of size - 1 or more returns the oldest item at head.
        int diff = realSize - n;
        int time = diff - 1;
        int start = head;
        for (int i = time; i > 0; --i) {
            start += 1;
            start %= mRoundQueueArr.length;
        }

        T nPosition = (start >= 0) ? mRoundQueueArr[start] : null;
        return nPosition;
    }

    /**
     * 返回查找项o所在队列的位置
     * 
     * @param o T
     * @return int
     */
    public int indexOf(T o) {
        if (o == null) {
            return DOES_NOT_CONTAIN;
        }
        // Scans from head, so the result is a distance from head, not a raw array slot.
        for (int i = 0; i <= realSize() - 1; i++) {
            if (o.equals(mRoundQueueArr[(head + i) % mRoundQueueArr.length])) {
                return i;
            }
        }
        return DOES_NOT_CONTAIN;
    }
}
