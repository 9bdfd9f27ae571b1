/*
 * Groups featured funds by category, with one list of ZlChoiceFundBean for each of ten categories.
 * Each list has its own getter and setter. getAllList joins all ten into a single list for callers
 * that need every fund at once.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 郑好选精选基金的json数据
 */

public class ZlChoiceSingleFundBean extends BaseBean {

    /**
     * 定投类
     */
    private List<ZlChoiceFundBean> zlfancy_dt;

    /**
     * FOF类
     */
    private List<ZlChoiceFundBean> zlfancy_fof;

    /**
     * 股票类
     */
    private List<ZlChoiceFundBean> zlfancy_gp;

    /**
     * 货币类
     */
    private List<ZlChoiceFundBean> zlfancy_hb;

    /**
     * 混合类
     */
    private List<ZlChoiceFundBean> zlfancy_hh;

    /**
     * QDII类
     */
    private List<ZlChoiceFundBean> zlfancy_qdii;

    /**
     * Has no category comment. getAllList appends it last.
     */
    private List<ZlChoiceFundBean> zlfancy_sp;

    /**
     * Has no category comment. getAllList appends it second, right after the QDII list.
     */
    private List<ZlChoiceFundBean> zlfancy_xf;

    /**
     * 债券类
     */
    private List<ZlChoiceFundBean> zlfancy_zq;

    /**
     * 指数类
     */
    private List<ZlChoiceFundBean> zlfancy_zs;

    /**
     * Concatenates the ten lists in a fixed order: qdii, xf, gp, hb, dt, zq, zs, hh, fof, sp. This
     * order differs from the field order. A fund that appears in two categories appears twice
     * here, because nothing removes duplicates.
     */
    public List<ZlChoiceFundBean> getAllList(){
        // A new ArrayList is built on each call, so adding to or removing from the result leaves
        // the category lists unchanged. The elements are the same objects in both.
        List<ZlChoiceFundBean> list = new ArrayList<>();
        // ArrayList.addAll throws NullPointerException for a null list, so all ten category lists
        // must be set before this method is called.
        list.addAll(zlfancy_qdii);
        list.addAll(zlfancy_xf);
        list.addAll(zlfancy_gp);
        list.addAll(zlfancy_hb);
        list.addAll(zlfancy_dt);
        list.addAll(zlfancy_zq);
        list.addAll(zlfancy_zs);
        list.addAll(zlfancy_hh);
        list.addAll(zlfancy_fof);
        list.addAll(zlfancy_sp);
        return list;
    }

    public List<ZlChoiceFundBean> getZlfancy_qdii() {
        return zlfancy_qdii;
    }

    public void setZlfancy_qdii(List<ZlChoiceFundBean> zlfancy_qdii) {
        this.zlfancy_qdii = zlfancy_qdii;
    }

    public List<ZlChoiceFundBean> getZlfancy_xf() {
        return zlfancy_xf;
    }

    public void setZlfancy_xf(List<ZlChoiceFundBean> zlfancy_xf) {
        this.zlfancy_xf = zlfancy_xf;
    }

    public List<ZlChoiceFundBean> getZlfancy_gp() {
        return zlfancy_gp;
    }

    public void setZlfancy_gp(List<ZlChoiceFundBean> zlfancy_gp) {
        this.zlfancy_gp = zlfancy_gp;
    }

    public List<ZlChoiceFundBean> getZlfancy_hb() {
        return zlfancy_hb;
    }

    public void setZlfancy_hb(List<ZlChoiceFundBean> zlfancy_hb) {
        this.zlfancy_hb = zlfancy_hb;
    }

    public List<ZlChoiceFundBean> getZlfancy_dt() {
        return zlfancy_dt;
    }

    public void setZlfancy_dt(List<ZlChoiceFundBean> zlfancy_dt) {
        this.zlfancy_dt = zlfancy_dt;
    }

    public List<ZlChoiceFundBean> getZlfancy_zq() {
        return zlfancy_zq;
    }

    public void setZlfancy_zq(List<ZlChoiceFundBean> zlfancy_zq) {
        this.zlfancy_zq = zlfancy_zq;
    }

    public List<ZlChoiceFundBean> getZlfancy_zs() {
        return zlfancy_zs;
    }

    public void setZlfancy_zs(List<ZlChoiceFundBean> zlfancy_zs) {
        this.zlfancy_zs = zlfancy_zs;
    }

    public List<ZlChoiceFundBean> getZlfancy_hh() {
        return zlfancy_hh;
    }

    public void setZlfancy_hh(List<ZlChoiceFundBean> zlfancy_hh) {
        this.zlfancy_hh = zlfancy_hh;
    }

    public void setZlfancy_fof(List<ZlChoiceFundBean> zlfancy_fof) {
        this.zlfancy_fof = zlfancy_fof;
    }

    public List<ZlChoiceFundBean> getZlfancy_fof() {
        return zlfancy_fof;
    }

    public void setZlfancy_sp(List<ZlChoiceFundBean> zlfancy_sp) {
        this.zlfancy_sp = zlfancy_sp;
    }

    public List<ZlChoiceFundBean> getZlfancy_sp() {
        return zlfancy_sp;
    }
}
