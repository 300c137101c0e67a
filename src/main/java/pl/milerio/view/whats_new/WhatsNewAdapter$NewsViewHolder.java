/*
 * Abstract BaseHolder subtype whose constructor passes null to BaseHolder.
 */
package pl.milerio.view.whats_new;

import recycler.BaseHolder;

abstract class WhatsNewAdapter$NewsViewHolder extends BaseHolder {

		protected WhatsNewAdapter$NewsViewHolder()
		{
			super(null);
		}
	}
