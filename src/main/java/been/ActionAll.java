package been;

/**
 * One activity in the list of all official activities: the fields of an activity's detail. type "0" opens the
 * activity detail, "1" its tag list.
 */
public class ActionAll extends ActionDetail {
}
