/*
 * Shows a list of saved delivery addresses in a ListView-style widget and hands row actions back
 * to the caller as positions. getView reuses rows through a holder kept in the view's tag, fills
 * each row from the AddressItemBean at that position, and attaches four click handlers for delete,
 * edit, set-default and row tap. The handlers read the listener fields only when clicked, so the
 * setters may be called before or after the list is shown.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.address.AddressItemBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    /**
     * The list is used directly, not copied, so changes made by the caller show up on the next
     * refresh; getCount, getItem and getView all index into it.
     */
    private List<AddressItemBean> addresses;
    private Context context;
    /**
     * Each listener starts as null and is checked at click time, so a null listener makes that
     * click do nothing.
     */
    private OnDeleteListener deleteListener;
    private OnEditListener editListener;
    private OnDefaultListener defaultListener;
    private OnAddressClickListener addressClickListener;

    public AddressAdapter(List<AddressItemBean> addresses, Context context) {
        this.addresses = addresses;
        this.context = context;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it is not stable if the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        // A new row is inflated and its holder stored in the tag only when there is no view to
        // reuse; a recycled row gets its holder back from the tag, which skips the findViewById
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.all_address_item, parent, false);
            holder = new AddressViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        holder.receiverName.setText(addresses.get(position).getReceiverName());
        // The phone number is shown only after passing through AppUtils.maskPhone, never as the
        // raw value.
        holder.receiverPhone.setText(AppUtils.maskPhone(addresses.get(position).getReceiverPhone()));
        holder.receiverAddress.setText(addresses.get(position).getAddress());
        // TextUtils.isEmpty treats null and "" the same, so both hide the alias view; a recycled
        // row that showed an alias is set back to VISIBLE in the else branch.
        if (TextUtils.isEmpty(addresses.get(position).getAnotherName())) {
            holder.otherName.setVisibility(View.GONE);
        } else {
            holder.otherName.setText(addresses.get(position).getAnotherName());
            holder.otherName.setVisibility(View.VISIBLE);
        }
        // Only an isDefault of exactly 1 selects the icon; any other value, such as 0 or 2, clears
        // it, so a reused row never keeps a stale selection.
        if (addresses.get(position).getIsDefault() == 1) {
            holder.defaultIcon.setSelected(true);
        } else {
            holder.defaultIcon.setSelected(false);
        }
        // The handlers are replaced on every bind so that a recycled row reports the position it
        // now shows rather than the one it was first created for.
        holder.deleteAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(position);
                }
            }
        });
        holder.editAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editListener != null) {
                    editListener.onEdit(position);
                }
            }
        });
        holder.defaultIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (defaultListener != null) {
                    defaultListener.onDefault(position);
                }
            }
        });
        holder.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addressClickListener != null) {
                    addressClickListener.onAddressClick(position);
                }
            }
        });
        return convertView;
    }

    public void setOnAddressClickListener(OnAddressClickListener listener) {
        this.addressClickListener = listener;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setOnDefaultListener(OnDefaultListener listener) {
        this.defaultListener = listener;
    }


    public void setOnEditListener(OnEditListener listener) {
        this.editListener = listener;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated; the ids must exist in
     * all_address_item or the fields stay null.
     */
    class AddressViewHolder {
        public TextView receiverName, receiverPhone, receiverAddress, deleteAddress, editAddress, otherName;
        public ImageView defaultIcon;
        public LinearLayout addressLayout;

        public AddressViewHolder(View convertView) {
            receiverName = convertView.findViewById(R.id.receiverName);
            receiverPhone = convertView.findViewById(R.id.receiverPhone);
            receiverAddress = convertView.findViewById(R.id.receiverAddress);
            editAddress = convertView.findViewById(R.id.edit_address);
            deleteAddress = convertView.findViewById(R.id.delete_address);
            defaultIcon = convertView.findViewById(R.id.is_normal);
            otherName = convertView.findViewById(R.id.tv_other);
            addressLayout = convertView.findViewById(R.id.ll_address_msg);
        }
    }

    public interface OnAddressClickListener {
        void onAddressClick(int position);
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public interface OnDefaultListener {
        void onDefault(int position);
    }

    public interface OnEditListener {
        void onEdit(int position);
    }
}
