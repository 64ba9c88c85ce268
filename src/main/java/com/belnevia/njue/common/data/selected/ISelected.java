package com.belnevia.njue.common.data.selected;

/**
 * Local storage of the selected (表白) posters; no caller uses an operation of it yet.
 */
public interface ISelected {
}
