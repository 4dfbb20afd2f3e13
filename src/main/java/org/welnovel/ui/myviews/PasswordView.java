/*
 * Collects a fixed-length numeric code through an EditText that is drawn with zero text size over
 * the whole view, and mirrors each typed digit into a centred row of BoxView squares. The setters
 * store count, size, spacing and colours, and init() must run afterwards to build the boxes,
 * because the text watcher and updateView only touch boxes that exist. A tap on the view focuses
 * the input and opens the keyboard. Each text change redraws the boxes from the changed index
 * onward, and when the text length equals the number of boxes the Callback receives the whole
 * string. All boxes share one BoxParam, so its show flag switches every box between digits and
 * dots.
 */
package org.welnovel.ui.myviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

public class PasswordView extends FrameLayout {
	
	/*
	 * A hidden input field whose digits are mirrored into a row of boxes.
	 */
	
	private EditText input;
	private LinearLayout boxLayout;
	/**
	 * Side length of each box in pixels; init() may shrink it so the row fits the display width.
	 */
	private float 	boxSize = AndroidUtilities.dp(50);
	/**
	 * Gap in pixels; each box gets half of it as its left and its right margin.
	 */
	private float   space = AndroidUtilities.dp(10);
	/**
	 * Maximum digit count, used both for the input's length filter and for how many boxes init()
	 * creates.
	 */
	private int   	count = 5;
	/**
	 * Filled by init(); its size, not count, decides when the Callback fires and which boxes
	 * updateView may touch.
	 */
	private ArrayList<BoxView> boxes = new ArrayList<>();
	private BoxParam boxParam;
	private Callback callback;
	
	public PasswordView(Context context) {
		super(context);
		initView(context);
		
	}

	/**
	 * textColor is written after initView built boxParam, so boxes created later by init() use it;
	 * the dot drawable was already coloured in the BoxParam constructor and keeps the theme
	 * colour.
	 */
	public PasswordView(Context context, int textColor) {
		this(context);
		boxParam.textColor = textColor;
	}
	
	private void initView(Context ctx) {
		
		// Invisible input field covering the whole view
		input = new EditText(ctx);
		// Zero text size keeps the typed digits invisible while the input still covers the view
		// and takes key input.
		input.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0);
		input.setCursorVisible(false);
		input.setTextColor(Color.RED);
		// Uses the default count of 5; init() replaces this filter with the configured count.
		input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
		input.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		input.setPadding(0, 0, 0, 0);
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		// Restricts the accepted keys to the ten digits.
		input.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
		input.setBackground(null);
		input.setLongClickable(false);
		input.setTextIsSelectable(false);
		// Returning false from onCreateActionMode cancels the selection action mode, so no copy or
		// paste menu opens on the hidden text.
		input.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
			@Override public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {return false;}
			@Override public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {return false;}
			@Override public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item){return false;}
			@Override public void onDestroyActionMode(android.view.ActionMode mode){}
		});
		
		// Added first, so the box row added later draws above it.
		addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		// Row holding the boxes
		this.boxParam = new BoxParam();
		boxLayout = new LinearLayout(ctx);
		boxLayout.setOrientation(LinearLayout.HORIZONTAL);
		boxLayout.setGravity(Gravity.CENTER_VERTICAL);
		addView(boxLayout, LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                showKeyboard();
			}
		});
		
		input.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence cs, int start, int count, int after) {}
			@Override public void afterTextChanged(Editable edi) {
				// Once init() has run, the length filter caps the text at the same number as the
				// boxes, so this fires when the last box is filled.
				if (edi.toString().length() == boxes.size()) {
					if(PasswordView.this.callback != null) PasswordView.this.callback.intpuEnd(edi.toString());
				}
			}
			// The boxes from start on are updated, so several digits put in at once all show. For
			// example, "12" to "123" gives start 2, so box 2 shows "3". "123" to "12" gives start
			// 2, which equals the new length, so box 2 is cleared.
			@Override public void onTextChanged(CharSequence cs, int start, int before, int count) {for (int i = start; i < boxes.size(); i++) updateView(cs, i);}
		});
	}
	
	private void updateView(CharSequence cs, int start) {
		// Skips any text longer than the box list; the caller's loop keeps start below
		// boxes.size(), so get(start) stays in range.
		if (cs != null && start >= 0 && boxes.size() >= cs.length()) {
			if (start >= cs.length()) // DEL
				boxes.get(start).setText("");
			else if (start < cs.length()) // INPUT
				boxes.get(start).setText(String.valueOf(cs.charAt(start)));
		}
	}
	
	/**
	 * Sets the number of boxes; takes effect on {@link #init()}.
	 */
	public void setBoxCount(int count) {
		this.count = count;
	}
	
	/**
	 * Creates the boxes; call after configuring count, size and space.
	 */
	public void init() {
		input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
		
		float needWidth;
		// The total width is count boxes plus count + 1 gaps; if it exceeds the display width, the
		// gaps stay fixed and the boxes shrink. For example, count 6, space 30 and a 1080 px
		// display give boxSize (1080 - 210) / 6 = 145.
		if ((needWidth = boxSize * count + space * (count + 1)) > AndroidUtilities.displaySize.x) {
			this.boxSize = (AndroidUtilities.displaySize.x - (count + 1) * space) / count;
		}
		
		for (int i = 0; i < count; i++) {
			BoxView box = new BoxView(getContext(), boxParam);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) boxSize, (int) boxSize);
			// The cast applies to space before halving, so a 25 px space gives 12 px per side and
			// 24 px between neighbours.
			lp.setMargins((int) space / 2, 0, (int) space / 2, 0);
			// Each call appends count new boxes to both the list and the row.
			boxes.add(box);
			boxLayout.addView(box, lp);
		}
	}
	
	/**
	 * Fill colour of the boxes; takes effect on {@link #init()}.
	 */
	public void setBoxColor(int color) {
		boxParam.boxColor = color;
	}

	/**
	 * Only reaches boxes that already exist, so call it after init(); the given Drawable replaces
	 * the bordered default background on each of them.
	 */
	public void setBoxesBackground(Drawable d) {
		for (int i = 0; i < boxes.size(); i++) {
			BoxView box = boxes.get(i);
			box.setBackground(d);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Pins the input to this view's exact measured size and records that size in its layout
		// params, so its touch and focus area equals the whole view.
		this.input.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		ViewGroup.LayoutParams lp = this.input.getLayoutParams();
		lp.width = getMeasuredWidth();
		lp.height = getMeasuredHeight();
		this.input.setLayoutParams(lp);
	}
	
	/**
	 * The argument is in dp and is stored in pixels; it only affects boxes built by a later
	 * init().
	 */
	public void setBoxSize(float boxSize) {
		this.boxSize = AndroidUtilities.dp(boxSize);
	}
	
	public void setSpace(float space) {
		// The argument is in dp and is stored in pixels; it is read by the next init().
		this.space = AndroidUtilities.dp(space);
	}
	
	/**
	 * Shows the digits in the boxes, or dots when hidden.
	 */
	public void setContentVisible(boolean show){
		// The flag lives in the shared BoxParam, so invalidating each box is enough for onDraw to
		// switch between digit and dot.
		this.boxParam.show = show;
		for (int i = 0; i < boxes.size(); i++) {
			BoxView box = boxes.get(i);
			box.invalidate();
		}
	}
	
	public String getInputContent() {
		return this.input.getText().toString();
	}
	
	public void setCallback(Callback callback) {
		this.callback = callback;
	}
	
	public void showKeyboard() {
		// Focus is requested first so that the keyboard opens for the hidden input.
		input.requestFocus();
		AndroidUtilities.showKeyboard(input);
	}
	
	public void hideKeyboard() {
		AndroidUtilities.hideKeyboard(input);
	}
	
	public void clear(){
		// Clearing the text already runs the watcher, which empties the boxes from index 0; the
		// loop then blanks each box directly as well.
		input.setText("");
		for (int i = 0; i < boxes.size(); i++) {
			BoxView box = boxes.get(i);
			box.setText("");
		}
	}
	
	/**
	 * A single box showing one digit or a dot.
	 */
	private class BoxView extends TextView {
		
		private GradientDrawable defaultBg;
		/**
		 * Normally the PasswordView's shared instance; a null argument gets a private BoxParam
		 * instead.
		 */
		private BoxParam boxParam;
		private int cx;
		private int cy;
		
		public BoxView(Context context, BoxParam param) {
			super(context);
			this.boxParam = param == null ? new BoxParam() : param;
			init();
		}
		
		private void init(){
			setGravity(Gravity.CENTER);
			setTextColor(boxParam.textColor);
			defaultBg = new GradientDrawable();
			// The fill is read from boxParam.boxColor only here, so setBoxColor after init() does
			// not change boxes that already exist.
			defaultBg.setColor(boxParam.boxColor);
			defaultBg.setStroke(AndroidUtilities.dp(1), Theme.getColor("key_password_box_border"));
			setBackground(defaultBg);
		}
		
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// The centre is cached for the dot drawn in onDraw.
			this.cx = getMeasuredWidth() / 2;
			this.cy = getMeasuredHeight() / 2;
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			// The background is drawn before onDraw, so the box border shows in both modes and
			// only the text is replaced.
			if(boxParam.show){
				super.onDraw(canvas);
			}else {
				// Hidden content: draw a centered dot instead of the digit
				if(!TextUtils.isEmpty(this.getText())){
                    // The bounds are a square of markSize centred on the box; with markSize 27 px,
                    // half is 13 by integer division, so the dot is 26 px wide.
                    boxParam.mark.setBounds(
                            cx - boxParam.markSize/2, cy - boxParam.markSize/2,
                            cx + boxParam.markSize/2, cy + boxParam.markSize/2);
                    boxParam.mark.draw(canvas);
                }
			}
		}
	}
	
	
	/**
	 * Style parameters shared by all boxes.
	 */
	private class BoxParam {
		
		/**
		 * Starts false, so digits show as dots until setContentVisible(true).
		 */
		public boolean show = false;
		public int textColor = Theme.getColor("key_global_general_text_color");
		public int boxColor = Theme.getColor("key_global_item_bg");
		
		// Dot drawn when content is hidden
		public Drawable mark;
		public int markSize = AndroidUtilities.dp(9);
		
		public BoxParam() {
            GradientDrawable dotGD = new GradientDrawable();
            dotGD.setShape(GradientDrawable.OVAL);
            // The dot takes textColor at construction; a later change to textColor does not
            // recolour it.
            dotGD.setColor(textColor);
            mark = dotGD;
		}
	}
	
	/**
	 * Called when all boxes are filled.
	 */
	public static class Callback {
		/**
		 * The default does nothing; a subclass overrides it to receive the full digit string.
		 */
		public void intpuEnd(String content) {
		}
	}
}
