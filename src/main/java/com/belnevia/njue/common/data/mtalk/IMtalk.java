package com.belnevia.njue.common.data.mtalk;

/**
 * Local storage of MTalk (group talk) messages; no caller uses an operation of it yet.
 */
public interface IMtalk {
}
