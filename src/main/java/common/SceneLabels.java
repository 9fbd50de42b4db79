package common;

/** The measurement task executor's handle, as AppComponents hands it out. */
public class SceneLabels {
}
