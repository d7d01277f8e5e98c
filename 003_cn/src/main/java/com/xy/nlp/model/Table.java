package com.xy.nlp.model;

import java.util.List;
import java.util.regex.Pattern;

public class Table {
	public String id = null;
	public int sl= 0;
	
	private String[][] table;
	private int offset;
	private String[] tag;
	private double[] score;
	private List<Object[]>  resInfo;
	public Table(String[][] table) {
		this.table = table;
        tag = new String[table.length];
        score = new double[table.length];
	}
	public void reset(){
        tag = new String[table.length];
        score = new double[table.length];
	}
	public String[][] getRes() {
		return table;
	}
	// positions outside the table yield boundary markers such as "_B-1" or "_B+1"
	public String get(int x,int y) {
		return  x<0?"_B"+x:x>=table.length?"_B+"+(x-table.length+1):table[x][y];
	}
	public void setLast(int x,String t,double s) {
		tag[x] = t;
		score[x] = s;
	}
	public int size() {
		return table.length;
	}
	public double getLastScore() {
		return getScore(table.length-1);
	}
	public double getScore(int x) {
		return score[x];
	}
	public void setScore(int x,double s) {
		 score[x]=s;
	}
	public String getLastTag() {
		return getTag(table.length-1);
	}
	public String getTag(int x) {
		return  tag[x];
	}
	public void setTag(int x,String t) {
		 tag[x] = t;
	}
	public String getRealWord(int x) {
		x+=offset;
		Object [] t = resInfo.get(x);
		int ni = (Integer)t[0];
		int nl = (Integer)t[1];
		String s = (String)resInfo.get(0)[0];
		return s.substring(ni, ni+nl);
	}
	public List<Object[]> getResInfo() {
		return resInfo;
	}
	public String getFormatedLine() {
		return (String)resInfo.get(0)[0];
	}
	public Object[] getResInfo(int x) {
		x+=offset;
		return resInfo.get(x);
	}
	public void setResInfo(List<Object[]> resInfo) {
		this.resInfo = resInfo;
		offset=resInfo.size()-size();
	}
	@Override
	public String toString() {
		if(table==null) {
			return "null";
		}else {
			StringBuilder sb = new StringBuilder(table.length*2);
			for(int i=0;i<table.length;i++){
				String[]s = table[i];
				if(s!=null){
					for(String a:s){
						sb.append(a).append('\t');
					}
					if(resInfo!=null&& resInfo.size()>i)
						sb.append(PAT_ENTER.matcher(getRealWord(i).replace("\"","`")).replaceAll(" ")).append("\t");
					if(tag!=null)
						sb.append(tag[i]==null?"O":tag[i]);
					else
						sb.append("O");
					sb.append("\t").append(score[i]);
					sb.append('\n');
				}
			}
			return sb.toString();
		}
	}
	final static String HEAD = "_B";
	static Pattern PAT_ENTER = Pattern.compile("[\\s\u0000\uE811]+");

	public String toTest() {
		if(table!=null){
			StringBuilder sb = new StringBuilder(table.length*2);

			for(int i=0;i<table.length;i++){
				String[]s = table[i];
				if(s!=null){
					for(int j=0;j<s.length-1;j++){
						sb.append(s[j]).append('\t');
					}
					if(id!=null){
						sb.append(sl+i).append("\t");
						sb.append(id).append("\t");
					}
					sb.append(PAT_ENTER.matcher(getRealWord(i).replace("\"","`")).replaceAll(" ")).append("\t");
					sb.append(s[s.length-1]);
					sb.append('\n');
				}
			}
			return sb.toString();
		}else {
			return "null";
		} 
	}
}
