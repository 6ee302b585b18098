/*
 * Application subclass that holds, for the whole process, two groups of four strings and one
 * string array, in public fields with matching getters and setters. Nothing here saves or
 * synchronises the values: they start as null and last only as long as the process.
 */
package com.jalsaren.qiye.sear;

import android.app.Application;

public class MyApplication extends Application {
    /**
     * The fields are public, so callers can skip the accessors; both ways read and write the same
     * value.
     */
    public String xzname1;
    public String xzbm1;
    public String xzbmm1;
    public String xzdurl1;

    public String xzname2;
    public String xzbm2;
    public String xzbmm2;
    public String xzdurl2;

    public String[] menu;

    public String[] getMenu() {
        return menu;
    }

    /**
     * Stores the caller's array itself, not a copy, so later edits to that array show through
     * getMenu.
     */
    public void setMenu(String[] menu) {
        this.menu = menu;
    }

    public String getXzname1() { return xzname1; }

    public void setXzname1(String xzname1) { this.xzname1 = xzname1; }

    public String getXzbm1() {
        return xzbm1;
    }

    public void setXzbm1(String xzbm1) {
        this.xzbm1 = xzbm1;
    }

    public String getXzbmm1() {
        return xzbmm1;
    }

    public void setXzbmm1(String xzbmm1) {
        this.xzbmm1 = xzbmm1;
    }

    public String getXzdurl1() {
        return xzdurl1;
    }

    public void setXzdurl1(String xzdurl1) {
        this.xzdurl1 = xzdurl1;
    }

    public String getXzname2() { return xzname2; }

    public void setXzname2(String xzname2) { this.xzname2 = xzname2; }

    public String getXzbm2() {
        return xzbm2;
    }

    public void setXzbm2(String xzbm2) {
        this.xzbm2 = xzbm2;
    }

    public String getXzbmm2() {
        return xzbmm2;
    }

    public void setXzbmm2(String xzbmm2) {
        this.xzbmm2 = xzbmm2;
    }

    public String getXzdurl2() {
        return xzdurl2;
    }

    public void setXzdurl2(String xzdurl2) {
        this.xzdurl2 = xzdurl2;
    }

}
