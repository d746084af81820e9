package com.dravozo.ygapp.yugongfang.service;

import android.support.v4.content.FileProvider;

/**
 * FileProvider of the ".fileprovider" authority, through which UpdateService hands the downloaded
 * apk to the installer; a class of its own, since one provider entry holds one authority.
 */
public class UpdateFileProvider extends FileProvider {
}
