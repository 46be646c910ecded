/*
 * Holds one public constant string field named citystr.
 */
package xing.city;

/**
 * 城市
 *
 */
public class CityStr
{
	public static final String citystr = "";

}
