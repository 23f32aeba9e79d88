/*
 * Holds one FAQ entry: question, answer, a type that decides how a tap is handled, and a route
 * path used by guide entries.
 */
package app.faq;

public class FaqData {

    public static int TYPE_GUIDE = 1;
    /**
     * With no initializer this is 0, the same as the default of type below. Entries never passed
     * to setType therefore count as detail entries.
     */
    public static int TYPE_DETAIL;

    public int type = 0;
    public String url;
    public String question;
    public String answer;

    public FaqData(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getQuestion() {
        return question;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Prints only question and answer, leaving out type and url.
        return "FAQData{" +
                "q='" + question + '\'' +
                ", a='" + answer + '\'' +
                '}';
    }

    public String getAnswer() {
        return answer;
    }
}
