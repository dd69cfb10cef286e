package com.zalladex.app.model;

import java.util.List;

/**
 * The server's reply to a memory search, read by Gson.
 */
public class Knowledge {
	private List<knowledgeList> knowledgeList;

	public List<knowledgeList> getKnowledgeList() {
		return knowledgeList;
	}

	/**
	 * One taught entry; key names it for deletion.
	 */
	public static class knowledgeList {
		private String key;
		private String question;
		private String answer;
		private String expression;

		public String getKey() {
			return key;
		}

		public String getQuestion() {
			return question;
		}

		public String getAnswer() {
			return answer;
		}

		public String getExpression() {
			return expression;
		}
	}
}
