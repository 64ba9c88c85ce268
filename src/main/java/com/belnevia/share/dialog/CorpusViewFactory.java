/*
 * An empty marker interface that declares no methods.
 */
package com.belnevia.share.dialog;

public interface CorpusViewFactory
{
}
