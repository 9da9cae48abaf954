package cn.com.dranelix.network.respon;

/**
 * The "page" object of a paged answer: the page that was sent and the number of pages.
 */
public class PageInfo {
    public int currPage;
    public int total;
}
