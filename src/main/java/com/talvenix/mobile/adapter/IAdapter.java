/*
 * Declares a one-way conversion from a SRC value to a DEST value.
 */
package com.talvenix.mobile.adapter;

public interface IAdapter<SRC, DEST> {
    DEST translate(SRC src);
}
