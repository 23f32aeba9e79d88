/*
 * Carries one banner item parsed by Gson: an image, a title, an action_link string and a nested
 * action_data object. ActionDataBean holds an int type plus a DataBean whose string fields
 * (category, index, type, subIndex, func_name, web_url) describe the action's target. Only getters
 * and setters are defined, so callers decide how type and the target fields are used. None of
 * these types is Parcelable.
 */
package com.solnero.videoedit.common.data;

import com.google.gson.annotations.SerializedName;

public class Banner
{

    /**
     * Stays null when the JSON has no action_data key.
     */
    @SerializedName("action_data")
    public ActionDataBean actionData;
    public String image;
    public String title;
    /**
     * Raw action_link string, kept apart from the structured action_data.
     */
    @SerializedName("action_link")
    public String actionLink;

    public ActionDataBean getActionData()
    {
        return actionData;
    }

    public String getActionLink()
    {
        return actionLink;
    }

    public String getImage()
    {
        return image;
    }

    public String getTitle()
    {
        return title;
    }

    public void setActionData(ActionDataBean actionData)
    {
        this.actionData = actionData;
    }

    public void setActionLink(String actionLink)
    {
        this.actionLink = actionLink;
    }

    public void setImage(String image)
    {
        this.image = image;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Action descriptor. Its type is an int, while the nested DataBean keeps its own type as a
     * string.
     */
    public static class ActionDataBean
    {

        /**
         * A primitive, so it reads 0 when the JSON omits it.
         */
        public int type;
        public DataBean data;

        public DataBean getData()
        {
            return data;
        }

        public int getType()
        {
            return type;
        }

        public void setData(DataBean data)
        {
            this.data = data;
        }

        public void setType(int type)
        {
            this.type = type;
        }

        /**
         * Target parameters. index and subIndex are strings, so any numeric use needs parsing by
         * the caller.
         */
        public static class DataBean
        {

            public String category;
            public String index;
            public String type;
            public String subIndex;
            @SerializedName("func_name")
            public String funcName;
            @SerializedName("web_url")
            public String webUrl;

            public String getCategory()
            {
                return category;
            }

            public String getFuncName()
            {
                return funcName;
            }

            public String getIndex()
            {
                return index;
            }

            public String getSubIndex()
            {
                return subIndex;
            }

            public String getType()
            {
                return type;
            }

            public String getWebUrl()
            {
                return webUrl;
            }

            public void setCategory(String category)
            {
                this.category = category;
            }

            public void setFuncName(String funcName)
            {
                this.funcName = funcName;
            }

            public void setIndex(String index)
            {
                this.index = index;
            }

            public void setSubIndex(String subIndex)
            {
                this.subIndex = subIndex;
            }

            public void setType(String type)
            {
                this.type = type;
            }

            public void setWebUrl(String webUrl)
            {
                this.webUrl = webUrl;
            }
        }
    }
}
