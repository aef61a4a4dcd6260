/*
 * Saves a batch of tree-structured rows inside one transaction, dispatching on each row's status:
 * 0 passes through, 1 is updated, 2 is inserted with a generated tree code, and 3 is deleted once
 * no reference to it exists. Any exception rolls back and yields a one-element list holding an
 * ETBaseException.
 */
package et.common.bc;

import et.common.ExManagement.ETBaseException;
import et.common.ExManagement.EtExceptionDTO;
import et.common.bc.relation.RefRelationBO;
import et.common.bc.tree.TreeControlBO;
import et.common.bs.industry.SuperDMO;
import et.common.transaction.ETTransaction;
import et.common.vo.base.BusinessException;
import et.common.vo.base.SuperVO;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;

import net.sf.json.JSONObject;

public class CListTreeSuperBO extends CPageListSuperBO {
	@Override
	public ArrayList<Object> onSave(SuperVO[] vos, JSONObject webInfos) {
		SuperVO[] rtnvos = null;
		ArrayList<Object> rets = new ArrayList<Object>();
		int i = 0;
		SuperDMO dmo = new SuperDMO();
		ETTransaction tx = new ETTransaction();
		try {
			tx.begin();
			ArrayList<SuperVO> rtnvolist = new ArrayList<SuperVO>();
			for (i = 0; i < vos.length; i++) {
				vos[i].setCorp_id();
				switch (vos[i].getStatus()) {
				case 0:
					rtnvolist.add(vos[i]);
					break;
				case 1:
					dmo.update(vos[i]);
					rtnvolist.add(vos[i]);
					break;
				case 2:
					// A parent code of "00" is passed to TreeControlBO as null before the child
					// key for tree_code is generated.
					String uptreecode = (String) vos[i]
							.getAttributeValue("ref_uptreecode");
					if (uptreecode.equals("00")) {
						uptreecode = null;
					}
					vos[i].setAttributeValue("tree_code", TreeControlBO
							.getChildKey(vos[i].getTableName(), "tree_code",
									uptreecode));
					String pk = dmo.insert(vos[i]);
					vos[i].setPrimaryKey(pk);
					rtnvolist.add(vos[i]);
					break;
				case 3:
					String isRef = RefRelationBO.isReferenced(vos[i]
							.getTableName(), vos[i].getPrimaryKey());
					// Any answer other than "false" blocks the deletion, and the thrown message
					// uses the 1-based row number.
					if (!isRef.equals("false")) {
						throw new BusinessException("第" + (i + 1)
								+ "行，表数据已被引用，不允许删除!");
					}
					dmo.delete(vos[i]);
					break;
				}
			}
			// Deleted rows are left out, so the result can be shorter than vos; its element type
			// follows vos[0], so an empty vos throws here and ends in the catch.
			rtnvos = (SuperVO[]) Array.newInstance(vos[0].getClass(),
					rtnvolist.size());
			rtnvolist.toArray(rtnvos);
			tx.commit();
			rets.add(rtnvos);
			rets.add("true");
			rets.add("保存成功");
		} catch (Exception e) {
			log.error("保存失败", e);
			tx.rollback();
			EtExceptionDTO dto = new EtExceptionDTO();
			HashMap<String, String> contrainmap = new HashMap<String, String>();
			// i still holds the index of the row being processed, so a failure in the second row
			// reports row 2.
			dto.setRow_num(i + 1);
			contrainmap.put("IDX_", "编码");
			dto.setContrainMap_info(contrainmap);
			ETBaseException ex = new ETBaseException(e, dto);
			ArrayList<Object> exrets = new ArrayList<Object>();
			exrets.add(ex);
			return exrets;
		}
		return rets;
	}
}
