/*
 * Plain holder of integer message counts with a getter and setter per field; each count stays 0
 * until its setter runs or the object is filled from a server response.
 */
package com.dl.hdfish.ui.message.model;

public class MessageCountModel {
    /**
     * 总消息数
     */
    private int all;

    /**
     * 系统通知数
     */
    private int sys;

    private int mty;

    private int ctm;

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getSys() {
        return sys;
    }

    public void setSys(int sys) {
        this.sys = sys;
    }

    public int getMty() {
        return mty;
    }

    public void setMty(int mty) {
        this.mty = mty;
    }

    public int getCtm() {
        return ctm;
    }

    public void setCtm(int ctm) {
        this.ctm = ctm;
    }
}
