/*
 * Lets the user pick one or more of ten course categories, shown as toggleable text items, and
 * then moves on to MainTabActivity. Each item has a boolean flag field. show() restores the flags
 * and the item visuals from labels saved earlier through Utils, and DrawImg flips one flag, icon
 * and text color on each tap. The confirm item refuses to continue while every flag is false. On
 * confirm, senndtype saves the chosen labels and ids through Utils and returns the comma-joined id
 * list, which is passed on unless Utils.ismy is set, in which case "aa" is sent instead.
 */
package com.lordero.xuanke;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.utils.Utils;

public class ChoiceActivity extends BaseActivity implements View.OnClickListener {
	private TextView tvchoice_laga, tvchoice_lagb, tvchoice_lagc,
			tvchoice_lagd, tvchoice_lage, tvchoice_b1, tvchoice_b2,
			tvchoice_b3, tvchoice_c1, tvchoice_c2, tvchhoice_sure;

	/**
	 * Selection flags, one per item, in the same order as the TextViews above; DrawImg's where
	 * argument 1 to 10 maps to these fields in that order, and both senndtype and the confirm
	 * check read them.
	 */
	private boolean choice_lag_tag1 = false, choice_lag_tag2 = false,
			choice_lag_tag3 = false, choice_lag_tag4 = false,
			choice_lag_tag5 = false, choice_work_tag1 = false,
			choice_work_tag2 = false, choice_work_tag3 = false,
			choice_xuel_tag1 = false, choice_xuel_tag2 = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice);
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		}
	}

	@Override
	protected void init() {
		initview();
	}

	private void initview() {
		tvchoice_laga = (TextView) findViewById(R.id.choice_lag_a1);
		tvchoice_lagb = (TextView) findViewById(R.id.choice_lag_a2);
		tvchoice_lagc = (TextView) findViewById(R.id.choice_lag_a3);
		tvchoice_lagd = (TextView) findViewById(R.id.choice_lag_a4);
		tvchoice_lage = (TextView) findViewById(R.id.choice_lag_a5);

		tvchoice_b1 = (TextView) findViewById(R.id.choice_b1);
		tvchoice_b2 = (TextView) findViewById(R.id.choice_b2);
		tvchoice_b3 = (TextView) findViewById(R.id.choice_b3);

		tvchoice_c1 = (TextView) findViewById(R.id.choice_c1);
		tvchoice_c2 = (TextView) findViewById(R.id.choice_c2);

		tvchhoice_sure = (TextView) findViewById(R.id.choice_sure);
		
		// show() must run after every findViewById above because it writes to those views, and it
		// sets the flags so that the first tap on a restored item deselects it rather than
		// selecting it again.
		show();
		initclick();

	}

	private void initclick() {
		tvchoice_laga.setOnClickListener(this);
		tvchoice_lagb.setOnClickListener(this);
		tvchoice_lagc.setOnClickListener(this);
		tvchoice_lagd.setOnClickListener(this);
		tvchoice_lage.setOnClickListener(this);

		tvchoice_b1.setOnClickListener(this);
		tvchoice_b2.setOnClickListener(this);
		tvchoice_b3.setOnClickListener(this);

		tvchoice_c1.setOnClickListener(this);
		tvchoice_c2.setOnClickListener(this);

		tvchhoice_sure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every option item goes to DrawImg with its current flag, its selected and unselected
		// drawables and its 1-based index; only the confirm item has logic of its own.
		switch (v.getId()) {
		case R.id.choice_lag_a1:
			DrawImg(choice_lag_tag1, tvchoice_laga, R.drawable.choice_a_yes_a,
					R.drawable.choice_a_no_a, 1);
			break;
		case R.id.choice_lag_a2:

			DrawImg(choice_lag_tag2, tvchoice_lagb, R.drawable.choice_a_yes_b,
					R.drawable.choice_a_no_b, 2);
			break;
		case R.id.choice_lag_a3:

			DrawImg(choice_lag_tag3, tvchoice_lagc, R.drawable.choice_a_yes_c,
					R.drawable.choice_a_no_c, 3);
			break;
		case R.id.choice_lag_a4:

			DrawImg(choice_lag_tag4, tvchoice_lagd, R.drawable.choice_a_yes_d,
					R.drawable.choice_a_no_d, 4);
			break;
		case R.id.choice_lag_a5:

			DrawImg(choice_lag_tag5, tvchoice_lage, R.drawable.choice_a_yes_e,
					R.drawable.choice_a_no_e, 5);
			break;
		case R.id.choice_b1:
			DrawImg(choice_work_tag1, tvchoice_b1, R.drawable.choice_b1_yes,
					R.drawable.choice_b1_no, 6);
			break;
		case R.id.choice_b2:
			DrawImg(choice_work_tag2, tvchoice_b2, R.drawable.choice_b2_yes,
					R.drawable.choice_b2_no, 7);
			break;
		case R.id.choice_b3:
			DrawImg(choice_work_tag3, tvchoice_b3, R.drawable.choice_b3_yes,
					R.drawable.choice_b3_no, 8);
			break;
		case R.id.choice_c1:
			DrawImg(choice_xuel_tag1, tvchoice_c1, R.drawable.choice_c1_yes,
					R.drawable.choice_c1_no, 9);
			break;
		case R.id.choice_c2:

			DrawImg(choice_xuel_tag2, tvchoice_c2, R.drawable.choice_c2_yes,
					R.drawable.choice_c2_no, 10);
			break;
		case R.id.choice_sure:
			// Confirm is refused with a toast while no flag is set, which also means senndtype
			// never runs with an empty id list.
			if (!choice_lag_tag1 && !choice_lag_tag2 && !choice_lag_tag3
					&& !choice_lag_tag4 && !choice_lag_tag5
					&& !choice_work_tag1 && !choice_work_tag2
					&& !choice_work_tag3 && !choice_xuel_tag1
					&& !choice_xuel_tag2) {
				// 请选择一种类型
				Toast.makeText(this, "请至少选择一个类别", Toast.LENGTH_SHORT).show();
			} else {
				// With Utils.ismy set, senndtype runs only to save the choice and "aa" is passed
				// instead of the ids; MainTabActivity opens its third tab when its type extra
				// equals "aa".
				if (Utils.ismy) {
					senndtype();
					Utils.getIntent(this, "aa", MainTabActivity.class);
				} else {
					Utils.getIntent(this, senndtype(), MainTabActivity.class);
				}
			}
			break;
		}

	}

	/**
	 * Toggles one item: a selected item (is true) gets no_id and the newhuise color and becomes
	 * unselected, an unselected one gets yes_id and the bj color and becomes selected. The flag
	 * arrives by value, so the new state is written back through where. For example, tapping the
	 * third item with choice_lag_tag3 false draws choice_a_yes_c and sets choice_lag_tag3 to true;
	 * a where outside 1 to 10 changes only the view.
	 */
	private void DrawImg(boolean is, TextView tv, int yes_id, int no_id,
			int where) {
		Drawable drawable = null;
		boolean selected = false;
		if (is) {
            drawable = getResources().getDrawable(no_id);
            selected = false;
            tv.setTextColor(getResources().getColor(R.color.newhuise));
		} else {
			drawable = getResources().getDrawable(yes_id);
            tv.setTextColor(getResources().getColor(R.color.bj));
            selected = true;
		}
    if (where == 1) {
      choice_lag_tag1 = selected;
    }
    else
    if (where == 2) {
      choice_lag_tag2 = selected;
    }
    else
    if (where == 3) {
      choice_lag_tag3 = selected;
    }
    else
    if (where == 4) {
      choice_lag_tag4 = selected;
    }
    else
    if (where == 5) {
      choice_lag_tag5 = selected;
    }
    else
    if (where == 6) {
      choice_work_tag1 = selected;
    }
    else
    if (where == 7) {
      choice_work_tag2 = selected;
    }
    else
    if (where == 8) {
      choice_work_tag3 = selected;
    }
    else
    if (where == 9) {
      choice_xuel_tag1 = selected;
    }
    else
    if (where == 10) {
      choice_xuel_tag2 = selected;
    }

		// The drawable sits above the text at its intrinsic size.
		tv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
	}

	/**
	 * Builds two strings in fixed item order: builder gets each selected item's numeric id plus a
	 * comma, sb gets its display label plus a space (none after the last item). Both are saved
	 * through Utils.saveLessonCategory, then the trailing comma is cut. With items one and three
	 * selected, builder is "14,19," and the result is "14,19". At least one flag must be set,
	 * since an empty builder makes substring(0, -1) throw.
	 */
	private String senndtype() {
		StringBuffer sb = new StringBuffer();
		StringBuilder builder = new StringBuilder();
		if (choice_lag_tag1) {
			builder.append("14,");
			sb.append("托福 ");
		}
		if (choice_lag_tag2) {
			builder.append("10,");
			sb.append("雅思 ");
		}
		if (choice_lag_tag3) {
			builder.append("19,");
			sb.append("四六级 ");
		}
		if (choice_lag_tag4) {
			builder.append("34,");
			sb.append("英语口语 ");
		}
		if (choice_lag_tag5) {
			builder.append("35,");
			sb.append("小语种 ");
		}

		if (choice_work_tag1) {
			builder.append("12,");
			sb.append("公务员 ");
		}
		if (choice_work_tag2) {
			builder.append("13,");
			sb.append("财会 ");
		}
		if (choice_work_tag3) {
			builder.append("15,");
			sb.append("IT ");
		}
		if (choice_xuel_tag1) {
			builder.append("38,");
			sb.append("GRE ");
		}
		if (choice_xuel_tag2) {
			builder.append("24,");
			sb.append("考研");

		}
		// The saved label string is what show() later searches with contains, so the labels here
		// and the tests there must keep the same text.
		Utils.saveLessonCategory(this, sb.toString(), builder.toString());
		String send = builder.toString();
		String all = send.substring(0, send.length() - 1);
		return all;
	}

	/**
	 * Restores the last saved choice: for each label found in the string read back from Utils, it
	 * sets the matching flag and draws that item as selected. A null or empty saved string leaves
	 * every flag false. Items that are not found keep whatever look the layout gave them.
	 */
	private void show() {
		String prams = Utils.readLessonCategoryValue(this);
		if (!TextUtils.isEmpty(prams)) {
			if (prams.contains("托福")) {
				choice_lag_tag1 = true;
				Drawable drawable = getResources().getDrawable(
						R.drawable.choice_a_yes_a);
				tvchoice_laga.setCompoundDrawablesWithIntrinsicBounds(null,
						drawable, null, null);
				tvchoice_laga.setTextColor(getResources().getColor(R.color.bj));
			}
			if (prams.contains("雅思")) {
				choice_lag_tag2 = true;
				Drawable drawable = getResources().getDrawable(
						R.drawable.choice_a_yes_b);
				tvchoice_lagb.setCompoundDrawablesWithIntrinsicBounds(null,
						drawable, null, null);
				tvchoice_lagb.setTextColor(getResources().getColor(R.color.bj));
			}
			if (prams.contains("四六级")) {
				choice_lag_tag3 = true;
				Drawable drawable = getResources().getDrawable(
						R.drawable.choice_a_yes_c);
				tvchoice_lagc.setCompoundDrawablesWithIntrinsicBounds(null,
						drawable, null, null);
				tvchoice_lagc.setTextColor(getResources().getColor(R.color.bj));
			}
			if (prams.contains("英语口语")) {
				choice_lag_tag4 = true;
				Drawable drawable = getResources().getDrawable(
						R.drawable.choice_a_yes_d);
				tvchoice_lagd.setCompoundDrawablesWithIntrinsicBounds(null,
						drawable, null, null);
				tvchoice_lagd.setTextColor(getResources().getColor(R.color.bj));
			}
			if (prams.contains("小语种")) {
				choice_lag_tag5 = true;
				Drawable drawable = getResources().getDrawable(
						R.drawable.choice_a_yes_e);
				tvchoice_lage.setCompoundDrawablesWithIntrinsicBounds(null,
						drawable, null, null);
				tvchoice_lage.setTextColor(getResources().getColor(R.color.bj));
			}
			if (prams.contains("公务员")) {
				choice_work_tag1 = true;
				Drawable drawable = getResources().getDrawable(
						R.drawable.choice_b1_yes);
				tvchoice_b1.setCompoundDrawablesWithIntrinsicBounds(null,
						drawable, null, null);
				tvchoice_b1.setTextColor(getResources().getColor(R.color.bj));
			}
			if (prams.contains("财会")) {
				choice_work_tag2 = true;
				Drawable drawable = getResources().getDrawable(
						R.drawable.choice_b2_yes);
				tvchoice_b2.setCompoundDrawablesWithIntrinsicBounds(null,
						drawable, null, null);
				tvchoice_b2.setTextColor(getResources().getColor(R.color.bj));
			}
			if (prams.contains("IT")) {
				choice_work_tag3 = true;
				Drawable drawable = getResources().getDrawable(
						R.drawable.choice_b3_yes);
				tvchoice_b3.setCompoundDrawablesWithIntrinsicBounds(null,
						drawable, null, null);
				tvchoice_b3.setTextColor(getResources().getColor(R.color.bj));
			}
			if (prams.contains("GRE")) {
				choice_xuel_tag1 = true;
				Drawable drawable = getResources().getDrawable(
						R.drawable.choice_c1_yes);
				tvchoice_c1.setCompoundDrawablesWithIntrinsicBounds(null,
						drawable, null, null);
				tvchoice_c1.setTextColor(getResources().getColor(R.color.bj));
			}
			if (prams.contains("考研")) {
				choice_xuel_tag2 = true;
				Drawable drawable = getResources().getDrawable(
						R.drawable.choice_c2_yes);
				tvchoice_c2.setCompoundDrawablesWithIntrinsicBounds(null,
						drawable, null, null);
				tvchoice_c2.setTextColor(getResources().getColor(R.color.bj));
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
