/*
 * Empty FileProvider subclass; everything it does is inherited from FileProvider.
 */
package com.b3g.banking.umnia.Tools;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
