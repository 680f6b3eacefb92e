package com.lordero.xuanke.pulltorefresh;

/**
 * 这个接口供ViewGroup使用,用来判断是否滑动到顶部（或底部）.
 */
public interface Pullable {

    /**
     * 判断是否滑动到顶部.已经到顶部，返回true，否则返回false；
     *
     * @return true or false.
     */
    public boolean canPullDown();

    /**
     * 判断是否滑动到底部.已经到底部，返回true，否则返回false；
     *
     * @return true or false.
     */
    public boolean canPullUp();
}
