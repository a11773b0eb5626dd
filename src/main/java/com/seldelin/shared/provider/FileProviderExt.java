/*
 * Inherits all behavior from the AndroidX FileProvider unchanged, adding no members.
 */
package com.seldelin.shared.provider;

import androidx.core.content.FileProvider;

public class FileProviderExt extends FileProvider
{
}
