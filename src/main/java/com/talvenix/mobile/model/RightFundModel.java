/*
 * Holds a list of integers that starts as an empty ArrayList; the setter swaps in the caller's
 * list reference, including null.
 */
package com.talvenix.mobile.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 权益
 */

public class RightFundModel {
    private List<Integer> rightlist = new ArrayList<>();

    public List<Integer> getRightlist() {
        return rightlist;
    }

    public void setRightlist(List<Integer> rightlist) {
        this.rightlist = rightlist;
    }
}
