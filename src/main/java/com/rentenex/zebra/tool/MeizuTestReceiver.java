/*
 * Subclasses MeizuPushReceiver without overriding anything, inheriting all its behaviour.
 */
package com.rentenex.zebra.tool;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {
}
