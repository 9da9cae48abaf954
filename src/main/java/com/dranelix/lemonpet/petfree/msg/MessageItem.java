/*
 * Row model for a message list whose rows are either a date header or a message entry. The row
 * kind is fixed at construction and reported through getItemType, which a multi-type list adapter
 * uses to pick the row layout. Date and info are carried as given, and either may be null.
 */
package com.dranelix.lemonpet.petfree.msg;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dranelix.lemonpet.petfree.remote.pojo.MessageInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class MessageItem implements MultiItemEntity {
  public static final Companion Companion = new Companion(null);

  public static final int TYPE_DATE = 1;

  public static final int TYPE_INFO = 2;

  private final String date;

  private final MessageInfo info;

  private final int type;

  public MessageItem() {
    // Mask 7 sets bits 1, 2 and 4, giving an info-type row (type 2) with no message and no date.
    this(0, null, null, 7, null);
  }

  public MessageItem(int type, MessageInfo info, String date) {
    this.type = type;
    this.info = info;
    this.date = date;
  }

  // Uses the default value for every parameter whose bit is set in mask
  public MessageItem(int type, MessageInfo info, String date, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? 2 : type, (mask & 2) != 0 ? null : info, (mask & 4) != 0 ? null : date);
  }

  public final String getDate() {
    return this.date;
  }

  public final MessageInfo getInfo() {
    return this.info;
  }

  @Override
  public int getItemType() {
    return this.type;
  }

  public final int getType() {
    return this.type;
  }

  public static final class Companion {
    public Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
