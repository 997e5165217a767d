/*
 * Looks up reward amounts from fixed tables: getDamonds clamps dayCount to 9, finds its days range
 * and reads that row at piggyIndex, so day 5 with index 2 gives 15; an index above 3 or a day
 * below 1 gives 0.
 */
package com.nortato.kpopsonggame;

public class RewardDefine {
	
	public static final int[] piggyTime = new int[]{0,2,4,6};
	public static final int[][] days = new int[][]{{1,3},{4,6},{7,9}};
	public static final int[][] damonds = new int[][]{{5,5,10,10},{10,10,15,15},{15,15,20,20}};
	
	public static int getDamonds(int dayCount, int piggyIndex){
		int result = 0,fdays = dayCount;
		if(piggyIndex > 3)
		return result;
		if(dayCount >= 9)
			fdays = 9;
		for(int i =0; i< days.length;i++){
			if(fdays >= days[i][0] && fdays <= days[i][1]){
				result = damonds[i][piggyIndex];
				break;
			}
		}
		return result;
	}

}
