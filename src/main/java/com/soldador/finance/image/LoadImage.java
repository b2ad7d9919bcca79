/*
 * Contract for loading an image either from a URL or into a Volley NetworkImageView.
 */
package com.soldador.finance.image;

import com.android.volley.toolbox.NetworkImageView;

public interface LoadImage {
	public void load(String url);
	public void load(NetworkImageView networkImageView);
}
