package sdk.core.timeline;

public class PriorityTask {
}
