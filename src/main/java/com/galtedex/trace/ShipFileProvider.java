package com.galtedex.trace;

import android.support.v4.content.FileProvider;

/**
 * Serves the second FileProvider authority, com.galtedex.trace_ship.fileprovider, that
 * EditMyInfoActivity0 asks for; a provider class answers one authority.
 */
public class ShipFileProvider extends FileProvider {
}
