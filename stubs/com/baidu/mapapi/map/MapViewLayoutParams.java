package com.baidu.mapapi.map;

import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK (see MapView): the layout of a child view put on the map at a
 * position. With no map drawn, the view lies at the MapView's top left.
 */
public class MapViewLayoutParams extends FrameLayout.LayoutParams {
    public final ELayoutMode layoutMode;
    public final LatLng position;
    public final int yOffset;

    public enum ELayoutMode {
        mapMode
    }

    private MapViewLayoutParams(Builder builder) {
        super(builder.width, builder.height);
        layoutMode = builder.layoutMode;
        position = builder.position;
        yOffset = builder.yOffset;
    }

    public static class Builder {
        private ELayoutMode layoutMode;
        private LatLng position;
        private int width;
        private int height;
        private int yOffset;

        public Builder layoutMode(ELayoutMode layoutMode) {
            this.layoutMode = layoutMode;
            return this;
        }

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder yOffset(int yOffset) {
            this.yOffset = yOffset;
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams(this);
        }
    }
}
