/*
 * Stand-in server's in-memory store: the state its services share (accounts and what they own).
 */
package com.belnevia.standin;

public class Store {
}
