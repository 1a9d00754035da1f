package com.mcxtzhang.layoutmanager;

public final class R {
  public static final class attr {
    public static final int horizontalSpacing=0x7f0300bb;
    public static final int layoutManager=0x7f0300d5;
    public static final int numColumns=0x7f030135;
    public static final int reverseLayout=0x7f030184;
    public static final int spanCount=0x7f0301b4;
    public static final int stackFromEnd=0x7f0301bc;
    public static final int verticalSpacing=0x7f03020d;
  }
  public static final class dimen {
    public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f06007b;
    public static final int item_touch_helper_swipe_escape_max_velocity=0x7f06007c;
    public static final int item_touch_helper_swipe_escape_velocity=0x7f06007d;
  }
  public static final class id {
    public static final int dataBinding=0x7f080063;
    public static final int item_touch_helper_previous_elevation=0x7f0800c1;
    public static final int onAttachStateChangeListener=0x7f0801a5;
    public static final int onDateChanged=0x7f0801a6;
    public static final int textWatcher=0x7f080223;
    public static final int zxt_tag_vdb=0x7f0802fd;
    public static final int zxt_tag_vh=0x7f0802fe;
  }
  public static final class layout {
    public static final int item=0x7f0a0083;
  }
  public static final class styleable {
    public static final int[] FakerGridView={
      0x7f0300bb, 0x7f030135, 0x7f03020d
    };
    public static final int FakerGridView_horizontalSpacing=0;
    public static final int FakerGridView_numColumns=1;
    public static final int FakerGridView_verticalSpacing=2;
    public static final int[] RecyclerView={
      0x010100c4, 0x010100f1, 0x7f0300d5, 0x7f030184,
      0x7f0301b4, 0x7f0301bc
    };
    public static final int RecyclerView_android_descendantFocusability=1;
    public static final int RecyclerView_android_orientation=0;
    public static final int RecyclerView_layoutManager=2;
    public static final int RecyclerView_reverseLayout=3;
    public static final int RecyclerView_spanCount=4;
    public static final int RecyclerView_stackFromEnd=5;
  }
}
