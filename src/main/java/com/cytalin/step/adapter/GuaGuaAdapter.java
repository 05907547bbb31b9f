/*
 * Draws scratch-card cells: the item type picks the icon, and the item state decides how it is
 * shown. State 1 shows the icon in colour with a brief pop animation, and any other state greys it
 * out through a zero-saturation colour matrix. The two filter helpers and the animation helper act
 * only on the view they are given.
 */
package com.cytalin.step.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytalin.step.R;
import com.cytalin.step.bean.GuaGuaItem;

public class GuaGuaAdapter extends BaseQuickAdapter<GuaGuaItem, BaseViewHolder> {
    public GuaGuaAdapter() {
        super(R.layout.gua_gua_item_view, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, GuaGuaItem guaGuaItem) {
        // Type 2 gives the bomb and type 3 the flag; the default branch, though written first,
        // catches every other type, including 1, and gives the award icon.
        switch (guaGuaItem.getType()) {
            default:
            {
                baseViewHolder.setImageResource(R.id.content, R.drawable.ic_hf_guagua_aword_normal);
            }
            break;

            case 2:
            {
                baseViewHolder.setImageResource(R.id.content, R.drawable.ic_hf_guagua_bomb_normal);
            }
            break;

            case 3:
            {
                baseViewHolder.setImageResource(R.id.content, R.drawable.ic_hf_guagua_flag_normal);
            }
            break;
        }

        if (guaGuaItem.getState() == 1) {
            // The filter is cleared before animating because a recycled view may still carry the
            // grey filter from an earlier row.
            clearGrayFilter(baseViewHolder.getView(R.id.content));
            // The animation restarts on every bind of a state-1 item, so rebinding while scrolling
            // plays it again.
            playScaleAnimation(baseViewHolder.getView(R.id.content));

        } else {
            // 开始应用灰色滤镜
            applyGrayFilter(baseViewHolder.getView(R.id.content));
        }
    }

    public final void playScaleAnimation(View view) {
        // 创建缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f, 1.2f, // 初始和结束的X轴缩放比例
                1f, 1.2f, // 初始和结束的Y轴缩放比例
                Animation.RELATIVE_TO_SELF, 0.5f, // 缩放中心点X轴相对位置
                Animation.RELATIVE_TO_SELF, 0.5f); // 缩放中心点Y轴相对位置

        // 动画的重复模式和重复次数
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        // With no repeats the REVERSE mode never applies: the view grows once to about 1.2,
        // overshooting a little, and returns to normal size when the animation ends because
        // fill-after is not set.
        scaleAnimation.setRepeatCount(0); // 0表示不重复，-1表示无限循环

        // 动画插值器，确保动画有合适的回弹效果
        scaleAnimation.setInterpolator(new OvershootInterpolator());

        // 每个动画的持续时间（毫秒）
        scaleAnimation.setDuration(300);

        // 启动动画
        view.startAnimation(scaleAnimation);
    }

    public final void applyGrayFilter(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0); // 设置饱和度为0，意味着图像会变成灰度图
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public final void clearGrayFilter(ImageView imageView) {
        imageView.setColorFilter(null); // 清除滤镜
    }
}
