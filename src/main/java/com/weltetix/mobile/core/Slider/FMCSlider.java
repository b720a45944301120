/*
 * A swipeable component built from a caller's list of views. The list constructor creates a
 * ViewPager that fills its parent and gives it an adapter. That adapter places each view inside an
 * inflated swipe_layout page and adds the pager as this component's child. setFlowComponent
 * registers the slider in the shared ProcessRenderer.views map under its key. The slider holds no
 * selection, so its text and value getters return null, SetValue and setDisabled do nothing, and
 * Validate always passes.
 */
package com.weltetix.mobile.core.Slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weltetix.mobile.R;
import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;

import java.util.ArrayList;

public class FMCSlider extends FMCComponent {

    public Context mContext;

    /**
     * initFMCSlider is private and called only by the list constructor, so a slider made through
     * this constructor holds no pager or pages.
     */
    public FMCSlider(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }


    public FMCSlider(Context context, ArrayList<View> listView)
    {
        super(context);
        this.mContext = context;
        initFMCSlider(listView);
    }

    /**
     * There is no single underlying view to expose, so this returns null, as do the text and value
     * getters below.
     */
    @Override
    public View GetBaseComponent() {
        return null;
    }

    @Override
    public String GetSelectedText() {
        return null;
    }

    @Override
    public String GetSelectedValue() {
        return null;
    }

    /**
     * The registration reads this.key at call time, so the entry is stored under whatever key the
     * component holds then.
     */
    @Override
    public void setFlowComponent(FlowComponent flowComponent) {
        this.flowComponent = flowComponent;
        ProcessRenderer.views.put(this.key, new ViewData(flowComponent,this, key));
    }

    @Override
    public void SetValue(String value) {

    }


    @Override
    public Boolean Validate() {
        return true;
    }

    private void initFMCSlider(ArrayList<View> listView)
    {
        ViewPager viewPager = new ViewPager(mContext);
        viewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        // The local class captures listView, so the page count and each page's content come
        // straight from the caller's list.
        class CustomSwipeAdapter extends PagerAdapter {
            private LayoutInflater layoutInflater;
            private final Context mContext;

            public CustomSwipeAdapter(Context context)
            {
                this.mContext = context;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position)
            {
                layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View item_view = layoutInflater.inflate(R.layout.swipe_layout,container,false);
                // Despite its name, this is the LinearLayout with id layout_view inside each
                // inflated page, and it becomes the parent of the caller's view.
                LinearLayout imageView = (LinearLayout) item_view.findViewById(R.id.layout_view);
                // A view can have only one parent, so the view for this position is detached before
                // being added to this page.
                if(listView.get(position).getParent() != null)
                    ((ViewGroup)listView.get(position).getParent()).removeView(listView.get(position));

                imageView.addView(listView.get(position));
                // The same item_view is added to the container and returned as the page key, which
                // is why isViewFromObject can compare by identity.
                container.addView(item_view);

                return item_view;
            }

            @Override
            public int getCount() {
                return listView.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
            {
                // Only the page wrapper is removed; the caller's view stays inside it until
                // instantiateItem for that position detaches it again.
                container.removeView((LinearLayout)object);
            }
        }
        viewPager.setAdapter(new CustomSwipeAdapter(mContext));
        this.addView(viewPager);
    }

    @Override
    public void setDisabled() {

    }
}
