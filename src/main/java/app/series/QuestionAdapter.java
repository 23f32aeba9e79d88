package app.series;

import android.content.res.Resources;
import android.widget.TextView;

import com.solnero.videoedit.R;

import widget.adapter.BindingAdapter;
import app.ui.binding.QuestionItemBinding;

/**
 * Fills FAQ rows from string resources looked up by name at runtime. The item objects are never
 * read; only their count decides how many rows appear. Each row's position picks its title and
 * answer keys.
 */
public class QuestionAdapter extends BindingAdapter<Object, QuestionItemBinding> {
  public static final String TITLE_KEY = "v142_q_title";
  public static final String CONTENT_KEY = "v142_q_content";

  @Override
  public void bindItem(QuestionItemBinding binding, Object item, int position,
                       int layoutPosition) {
    // 字符串资源名从 1 开始编号
    int itemTag = position + 1;
    // Example: position 0 reads v142_q_title1 and v142_q_content1, and position 2 reads
    // v142_q_title3 and v142_q_content3.
    String key = TITLE_KEY + itemTag;
    String contentKey = CONTENT_KEY + itemTag;
    setResourceText(binding.titleText, key);
    setResourceText(binding.answerText, contentKey);
  }

  private void setResourceText(TextView answerText, String key) {
    Resources resources = answerText.getResources();
    // getIdentifier returns 0 when no string resource has that name. TextView.setText(0) then
    // throws Resources.NotFoundException, so every row index needs both keys defined.
    int idRefId =
        resources.getIdentifier(key, "string", answerText.getContext().getPackageName());
    answerText.setText(idRefId);
  }

  @Override
  public int getLayoutId(int viewType) {
    return R.layout.vm_question;
  }
}
