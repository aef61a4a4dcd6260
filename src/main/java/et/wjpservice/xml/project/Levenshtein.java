/*
 * String similarity based on the commons-text Levenshtein edit distance. The distance is scaled by
 * the longer string's length and inverted.
 */
package et.wjpservice.xml.project;

import org.apache.commons.text.similarity.LevenshteinDistance;

/**
 * 字符串相似度（编辑距离，基于 commons-text）
 */
public class Levenshtein {

	/**
	 * 相似度 = 1 - 编辑距离 / 较长字符串长度，取值 0..1
	 */
	public float getSimilarityRatio(String str, String target) {
		if (str == null)
			str = "";
		if (target == null)
			target = "";
		// Null counts as "". Two empty strings return 1, which avoids dividing by zero.
		int max = Math.max(str.length(), target.length());
		if (max == 0)
			return 1;
		int d = LevenshteinDistance.getDefaultInstance().apply(str, target);
		// For "kitten" and "sitting", distance 3 and max 7 give 1 - 3/7 ≈ 0.571.
		return 1 - (float) d / max;
	}
}
