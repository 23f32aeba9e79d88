/*
 * Gson type token for Data<List<ArticleType>>; subclassing TypeToken keeps that generic type at
 * runtime, and each instance also holds the ArticleFragment it was given.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.solnero.videoedit.common.data.ArticleType;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.page.ArticleFragment;

import java.util.List;

public class ArticleTypeToken extends TypeToken<Data<List<ArticleType>>> {
    public final ArticleFragment articleFragment;
    public ArticleTypeToken(ArticleFragment articleFragment) {
        this.articleFragment = articleFragment;
    }
}
