/*
 * Holds app configuration parsed with Gson. It has a data block carrying the A/B task name,
 * channel, version and a plan config, which holds a price plan list and a single plan, plus an
 * optional share modal. The top-level getters read through getData() and getPlanConfig(), so when
 * a block is missing from the JSON, callers get null values instead of a NullPointerException.
 */
package app.config2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppConfig {

  public ConfigData2 data;
  @SerializedName("share_modal") public ShareModal shareModal;

  public ShareModal getShareModal() {
    // The default modal is created once and stored, so later calls return the same instance until
    // setShareModal replaces it.
    if (shareModal == null) {
      shareModal = new ShareModal();
      shareModal.setTitle("A");
      shareModal.label = "分辨率弹窗A";
    }
    return shareModal;
  }

  public void setData(ConfigData2 data) {
    this.data = data;
  }

  public ConfigData2 getData() {
    // When data is null, a new empty ConfigData2 is returned but not stored, so setters called on
    // it are lost; setData is the way to keep values.
    return data == null ? new ConfigData2() : data;
  }

  public String getAbTaskName() {
    return getData().getAbTaskName();
  }

  public String getVersion() {
    return getData().getVersion();
  }

  public PlanConfig getPlanConfig() {
    return getData().getAppConfig();
  }

  public List<PricePlan> getPlanList() {
    // Returns null when the data block has no app_config object, so the list getter never
    // dereferences a missing plan config.
    if (getPlanConfig() == null) return null;
    return getPlanConfig().getPlanList();
  }

  public PricePlan getPlan() {
    if (getPlanConfig() == null) return null;
    return getPlanConfig().getPlan();
  }

  public void setShareModal(ShareModal shareModal) {
    this.shareModal = shareModal;
  }

  public static class ShareModal {
    public String title;
    public String modalId;
    public String label;

    public String getTitle() {
      return title;
    }

    public String getModalId() {
      return modalId;
    }

    public String getLabel() {
      return label;
    }

    public void setTitle(String title) {
      this.title = title;
    }
  }

  public static class ConfigData2 {

    @SerializedName("ab_task_name") public String abTaskName;
    public String channel;
    public String version;

    public String getAbTaskName() {
      return abTaskName;
    }

    public void setAbTaskName(String abTaskName) {
      this.abTaskName = abTaskName;
    }

    public String getChannel() {
      return channel;
    }

    public String getVersion() {
      return version;
    }

    public void setChannel(String channel) {
      this.channel = channel;
    }

    @SerializedName("app_config") public PlanConfig appConfig;

    public PlanConfig getAppConfig() {
      return appConfig;
    }

    public void setVersion(String version) {
      this.version = version;
    }

    public void setAppConfig(PlanConfig appConfig) {
      this.appConfig = appConfig;
    }
  }

  public static class PlanConfig {

    @SerializedName("plan_list") public List<PricePlan> planList;
    public PricePlan plan;

    public List<PricePlan> getPlanList() {
      return planList;
    }

    public PricePlan getPlan() {
      return plan;
    }

    public void setPlanList(List<PricePlan> planList) {
      this.planList = planList;
    }

    public void setPlan(PricePlan plan) {
      this.plan = plan;
    }
  }
}
