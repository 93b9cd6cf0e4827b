/*
 * Main activity whose onCreate only calls super, leaving behavior to MainActivityPublic.
 */
package com.dorvatia.zjbb.ql;

import android.os.Bundle;

import com.dorvatia.common.MainActivityPublic;

public class MainActivity extends MainActivityPublic {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
